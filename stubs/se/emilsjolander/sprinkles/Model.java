/*
 * Stand-in for the Sprinkles ORM (se.emilsjolander.sprinkles, not served): a row of the table that
 * its class names with @Table. The fields marked @Column, in the class and its superclasses, are
 * its columns, and the @Key field tells one row from another.
 */
package se.emilsjolander.sprinkles;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.sprinkles.annotations.AutoIncrement;
import se.emilsjolander.sprinkles.annotations.Column;
import se.emilsjolander.sprinkles.annotations.Key;
import se.emilsjolander.sprinkles.annotations.Table;

public abstract class Model {

    /**
     * Writes over the row with this key, or adds the row when there is none. An @AutoIncrement key
     * of 0 means a new row: the database gives the key, and the field gets it.
     */
    public boolean save() {
        // No isValid check and no beforeCreate, beforeSave or afterSave hooks run here, unlike
        // Sprinkles' save.
        String table = getClass().getAnnotation(Table.class).value();
        ContentValues values = new ContentValues();
        Field key = null;
        try {
            for (Field field : columns(getClass())) {
                if (field.isAnnotationPresent(Key.class)) {
                    key = field;
                    if (field.isAnnotationPresent(AutoIncrement.class) && field.getLong(this) == 0) {
                        continue;
                    }
                }
                // Values that are not numbers or booleans are stored as their toString text, while
                // Sprinkles converts them through its type serializers.
                put(values, field.getAnnotation(Column.class).value(), field.get(this));
            }
            SQLiteDatabase db = Sprinkles.getDatabase();
            if (key != null) {
                String keyColumn = key.getAnnotation(Column.class).value();
                if (values.containsKey(keyColumn) && db.update(table, values, keyColumn + "=?",
                        new String[]{String.valueOf(key.get(this))}) > 0) {
                    return true;
                }
            }
            long rowId = db.insert(table, null, values);
            if (rowId == -1) {
                return false;
            }
            if (key != null && key.isAnnotationPresent(AutoIncrement.class)) {
                key.setLong(this, rowId);
            }
            return true;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<Field>();
        for (Class<?> c = type; c != null && c != Model.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(Column.class)) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    private static void put(ContentValues values, String column, Object value) {
        if (value == null) {
            values.putNull(column);
        } else if (value instanceof Boolean) {
            values.put(column, (Boolean) value);
        } else if (value instanceof Float || value instanceof Double) {
            values.put(column, ((Number) value).doubleValue());
        } else if (value instanceof Number) {
            values.put(column, ((Number) value).longValue());
        } else {
            values.put(column, value.toString());
        }
    }

    /**
     * Fills this model's column fields from the cursor's current row; columns the row lacks leave
     * their fields as they are.
     */
    void read(Cursor cursor) throws IllegalAccessException {
        for (Field field : columns(getClass())) {
            int index = cursor.getColumnIndex(field.getAnnotation(Column.class).value());
            if (index < 0) {
                continue;
            }
            Class<?> type = field.getType();
            // Only these six field types are filled. Boxed numbers, dates and other types keep
            // their value, whereas Sprinkles reads them through its serializers.
            if (type == String.class) {
                field.set(this, cursor.getString(index));
            } else if (type == long.class) {
                field.setLong(this, cursor.getLong(index));
            } else if (type == int.class) {
                field.setInt(this, cursor.getInt(index));
            } else if (type == float.class) {
                field.setFloat(this, cursor.getFloat(index));
            } else if (type == double.class) {
                field.setDouble(this, cursor.getDouble(index));
            } else if (type == boolean.class) {
                field.setBoolean(this, cursor.getInt(index) != 0);
            }
        }
    }
}
