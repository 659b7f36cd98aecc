/*
 * Stand-in for the Sprinkles ORM (se.emilsjolander.sprinkles, not served): one step of the
 * database's schema, as SQL statements run in order.
 */
package se.emilsjolander.sprinkles;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Only raw statements are supported; Sprinkles' createTable and addColumn helpers are absent.
 */
public class Migration {

    private final List<String> statements = new ArrayList<String>();

    public void addRawStatement(String statement) {
        statements.add(statement);
    }

    void execute(SQLiteDatabase db) {
        for (String statement : statements) {
            db.execSQL(statement);
        }
    }
}
