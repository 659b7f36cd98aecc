/*
 * Stand-in for the Sprinkles ORM (se.emilsjolander.sprinkles, not served): one SQLite database of
 * the app, built by the migrations the app adds, in the order it adds them.
 */
package se.emilsjolander.sprinkles;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public final class Sprinkles {

    private static Sprinkles instance;

    private final Context context;
    private final List<Migration> migrations = new ArrayList<Migration>();
    private SQLiteOpenHelper helper;

    private Sprinkles(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Call once at start, then add the migrations; the database opens on first use.
     */
    public static synchronized Sprinkles init(Context context) {
        if (instance != null && instance.helper != null) {
            instance.helper.close();
        }
        instance = new Sprinkles(context);
        return instance;
    }

    public synchronized void addMigration(Migration migration) {
        migrations.add(migration);
    }

    /**
     * The version is the number of migrations, so a database made by an older build runs only
     * the migrations added since.
     */
    static synchronized SQLiteDatabase getDatabase() {
        if (instance == null) {
            throw new IllegalStateException("Sprinkles.init was not called");
        }
        if (instance.helper == null) {
            final List<Migration> migrations = instance.migrations;
            instance.helper = new SQLiteOpenHelper(instance.context, "sprinkles.db", null, migrations.size() + 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    onUpgrade(db, 1, migrations.size() + 1);
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                    for (int i = oldVersion - 1; i < newVersion - 1; i++) {
                        migrations.get(i).execute(db);
                    }
                }
            };
        }
        return instance.helper.getWritableDatabase();
    }
}
