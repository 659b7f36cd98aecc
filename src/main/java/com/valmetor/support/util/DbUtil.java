/*
 * Registers the schema migration with Sprinkles at start and turns raw SQL queries into lists of
 * Sprinkles models.
 */
package com.valmetor.support.util;

import android.content.Context;

import java.util.List;

import se.emilsjolander.sprinkles.Migration;
import se.emilsjolander.sprinkles.Model;
import se.emilsjolander.sprinkles.Query;
import se.emilsjolander.sprinkles.Sprinkles;

/**
 * The app's local database: its tables, and reading rows as models.
 */
public class DbUtil {

    /**
     * Called once at start, before any model is read or saved.
     */
    public static void init(Context context) {
        Migration searchHistory = new Migration();
        // Sprinkles applies each migration once, by its position, so later schema changes go in a
        // new Migration added after this one.
        searchHistory.addRawStatement("CREATE TABLE city_search_record (id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " key_word TEXT, departure_place TEXT, updated_at INTEGER)");
        Sprinkles.init(context).addMigration(searchHistory);
    }

    /**
     * Rows of sql as models, in the order sql gives; empty, never null, when there are none.
     */
    public static <T extends Model> List<T> queryList(Class<T> type, String sql) {
        // The whole result is loaded into memory at once.
        return Query.many(type, sql).get().asList();
    }
}
