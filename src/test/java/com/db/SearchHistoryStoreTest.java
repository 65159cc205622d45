/*
 * Checks the search history store end to end: two entries for one user come back newest first with
 * their fields, and deleteAll leaves the list empty. The checks run on a worker thread. An error
 * there is kept in failure and rethrown after join, so an assertion that fails off the test thread
 * still fails the test.
 */
package com.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.db.bean.SearchHistory;
import com.db.dao.SearchHistoryDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchHistoryStoreTest {

    private static SearchHistory history(String key) {
        SearchHistory history = new SearchHistory();
        history.setUserId("u1");
        history.setSearchKey(key);
        return history;
    }

    @Test
    public void insertsListsNewestFirstAndClears() throws Exception {
        // Room refuses the main thread, so the store is used from a worker as the app does.
        Thread worker = new Thread(this::useStore);
        // An AssertionError from useStore ends only the worker, so it is caught here for the test
        // thread to rethrow.
        worker.setUncaughtExceptionHandler((t, e) -> failure = e);
        worker.start();
        // Joining before failure is read means every check in useStore has run.
        worker.join();
        if (failure != null) {
            throw new AssertionError(failure);
        }
    }

    private Throwable failure;

    private void useStore() {
        SearchHistoryDao dao = AppDatabase.getInstance().getSearchHistoryDao();
        dao.insert(history("shoes"));
        dao.insert(history("coat"));

        // blockingGet waits for the query on this worker; coat was inserted second and is expected
        // at index 0.
        List<SearchHistory> all = dao.getAll().blockingGet();
        assertEquals(2, all.size());
        assertEquals("coat", all.get(0).getSearchKey());
        assertEquals("shoes", all.get(1).getSearchKey());
        assertEquals("u1", all.get(1).getUserId());

        dao.deleteAll();
        assertTrue(dao.getAll().blockingGet().isEmpty());
    }
}
