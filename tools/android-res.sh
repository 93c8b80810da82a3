#!/usr/bin/env bash
# Build step (called by Maven): unpacks the AARs that Maven copied to target/aar, puts their
# classes on the class path, and runs Debian's aapt over the app's and the libraries' resources,
# making R (target/gen) and the resource package that Robolectric reads (target/app.ap_).
set -e
cd target
res=()
pkgs=()
for aar in aar/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir"
    unzip -q "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d classes
    done
    if [ -d "$dir/res" ]; then
        # aapt 1 does not know aapt 2's shorthand <id name="..."/>
        grep -rl '<id name=' "$dir/res" | xargs -r sed -i -E 's#<id name="([^"]*)"[^/]*/>#<item type="id" name="\1"/>#g'
        res+=(-S "$dir/res")
    fi
    if [ -f "$dir/R.txt" ]; then
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
    fi
done
mkdir -p gen
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
    -A ../src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J gen -F app.ap_
mkdir -p test-classes/com/android/tools
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' \
    "$(cd .. && pwd)/src/main/AndroidManifest.xml" "$(pwd)/app.ap_" > test-classes/com/android/tools/test_config.properties
