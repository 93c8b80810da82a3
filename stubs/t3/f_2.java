package t3;

import android.content.Context;
import android.content.pm.PackageManager;

import app.tasks.TaskCompletionSource;

import w0.q_2;

/**
 * Stand-in for the store's in-app review service (the store's service can't be had here). Its
 * connection is null when the store app (com.android.vending) is not installed, as on a phone
 * without the store.
 */
public final class f_2 {
    public static final q_2 c = new q_2("ReviewService");
    public final Connection a;
    public final String b;
    public final Context context;

    public f_2(Context context) {
        this.context = context;
        this.b = context.getPackageName();
        Connection connection = null;
        try {
            context.getPackageManager().getPackageInfo("com.android.vending", 0);
            connection = new Connection();
        }
        catch(PackageManager.NameNotFoundException e) {
            // no store app: no connection
        }
        this.a = connection;
    }

    /**
     * The connection to the store app: runs each request it is given.
     */
    public static final class Connection {
        public final void b(Runnable request, TaskCompletionSource source) {
            request.run();
        }
    }
}
