/*
 * Persists recent city searches, a keyword plus a departure place, as Sprinkles rows in
 * city_search_record. saveData either refreshes a matching row, reuses the oldest row, or inserts
 * this object.
 */
package com.valmetor.business.search.city;

import android.text.TextUtils;

import com.valmetor.business.po.BaseDbDataPo;
import com.valmetor.support.util.DbUtil;

import java.util.List;

import se.emilsjolander.sprinkles.annotations.Column;
import se.emilsjolander.sprinkles.annotations.Table;

@Table("city_search_record")
public class CitySearchRecord extends BaseDbDataPo {

    /**
     * The rows come back newest first, so saveData finds the oldest row at the end of the list.
     */
    public static final String QUERY_SQL = "select * from city_search_record order by updated_at desc";

    @Column("key_word")
    public String key_word;

    @Column("departure_place")
    public String departure_place;

    public void update() {
        this.updatedAt = System.currentTimeMillis();
        save();
    }

    public void saveData(){
        List<CitySearchRecord> dataList = DbUtil.queryList(CitySearchRecord.class, QUERY_SQL);
        // the same search again moves its row to the front instead of adding one
        for (CitySearchRecord record : dataList) {
            // TextUtils.equals treats two nulls as equal, so a search with no departure place
            // still matches an earlier one that also had none.
            if (TextUtils.equals(record.key_word, key_word) && TextUtils.equals(record.departure_place, departure_place)) {
                record.update();
                return;
            }
        }
        int dataSize = dataList.size();
        // at most 3 records are kept; the oldest one is overwritten
        if (dataSize >= 3){
            // Reusing the row stops the count from growing, and this object is not saved in this
            // branch; only its values are copied. With more than 3 rows, only the last one
            // changes.
            CitySearchRecord record = dataList.get(dataSize-1);
            record.key_word = this.key_word;
            record.departure_place = this.departure_place;
            record.updatedAt = System.currentTimeMillis();
            record.save();
        } else {
            this.save();
        }

    }
}
