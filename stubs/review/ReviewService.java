package review;

import android.content.Context;
import android.content.pm.PackageManager;

import app.tasks.TaskCompletionSource;

/**
 * Stand-in for the store's in-app review service (the store's service can't be had here). Its
 * connection is null when the store app (com.android.vending) is not installed, as on a phone
 * without the store.
 */
public final class ReviewService {
    public static final Logger logger = new Logger("ReviewService");
    public final Connection connection;
    public final String packageName;
    public final Context context;

    public ReviewService(Context context) {
        this.context = context;
        this.packageName = context.getPackageName();
        Connection connection = null;
        try {
            context.getPackageManager().getPackageInfo("com.android.vending", 0);
            connection = new Connection();
        }
        catch(PackageManager.NameNotFoundException e) {
            // no store app: no connection
        }
        this.connection = connection;
    }

    /**
     * The connection to the store app: runs each request it is given.
     */
    public static final class Connection {
        public final void execute(Runnable request, TaskCompletionSource source) {
            // Runs the request at once on the calling thread and ignores source, whereas Play Core
            // first binds to the store's service.
            request.run();
        }
    }
}
