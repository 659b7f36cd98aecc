/*
 * Shared base of the local Sprinkles tables: an auto-increment key, plus a write time that save
 * keeps current.
 */
package com.valmetor.business.po;

import se.emilsjolander.sprinkles.Model;
import se.emilsjolander.sprinkles.annotations.AutoIncrement;
import se.emilsjolander.sprinkles.annotations.Column;
import se.emilsjolander.sprinkles.annotations.Key;

/**
 * A row of a local table: its id and when it was last written.
 */
public class BaseDbDataPo extends Model {

    @Key
    @AutoIncrement
    @Column("id")
    public long id;

    @Column("updated_at")
    public long updatedAt;

    @Override
    public boolean save() {
        // Stamps the time in milliseconds just before every save, so subclasses get updated_at set
        // without doing it themselves.
        updatedAt = System.currentTimeMillis();
        return super.save();
    }
}
