/*
 * Stand-in for the Sprinkles ORM (se.emilsjolander.sprinkles, not served): the rows a query found.
 */
package se.emilsjolander.sprinkles;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public final class CursorList<T extends Model> {

    private final Class<T> type;
    private final Cursor cursor;

    CursorList(Class<T> type, Cursor cursor) {
        this.type = type;
        this.cursor = cursor;
    }

    /**
     * Reads every row, in the query's order, and closes the cursor. Never null.
     */
    public List<T> asList() {
        List<T> list = new ArrayList<T>();
        try {
            while (cursor.moveToNext()) {
                T model = type.getDeclaredConstructor().newInstance();
                model.read(cursor);
                list.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            cursor.close();
        }
        return list;
    }
}
