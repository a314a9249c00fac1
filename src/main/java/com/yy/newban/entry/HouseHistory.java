/*
 * Stores one search-history row as a greenDAO entity. The database assigns the key, and the name
 * and time are plain text columns.
 */
package com.yy.newban.entry;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One search-history entry: the name picked and when it was picked ("yyyy/MM/dd HH:mm:ss").
 */
@Entity
public class HouseHistory {

    /**
     * Build new entries with a null id so greenDAO picks the next key on insert.
     */
    @Id(autoincrement = true)
    private Long id;
    /**
     * Kept as formatted text. The fixed-width pattern runs from year down to second, so a plain
     * string comparison orders entries by time.
     */
    private String time;
    private String houseName;

    public HouseHistory(Long id, String time, String houseName) {
        this.id = id;
        this.time = time;
        this.houseName = houseName;
    }

    public HouseHistory() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTime() {
        return this.time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getHouseName() {
        return this.houseName;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }
}
