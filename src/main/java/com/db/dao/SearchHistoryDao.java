/*
 * Declares the search-history operations: insert one row, delete every row, and read all rows as
 * an RxJava Maybe with the highest id first.
 */
package com.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import io.reactivex.Maybe;

import com.db.bean.SearchHistory;

import java.util.List;

@Dao
public interface SearchHistoryDao {

    @Insert
    void insert(SearchHistory searchHistory);

    @Query("DELETE FROM SearchHistory")
    void deleteAll();

    @Query("SELECT * FROM SearchHistory order by id desc")
    Maybe<List<SearchHistory>> getAll();
}
