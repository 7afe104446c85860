/*
 * Tests the search history DAO, reached through DbHelper's single database. Utils is initialised
 * on the Robolectric application before each test, and the database is closed after it. Rows are
 * keyed by text and type: inserting the same text and type again keeps one row with the newer
 * createdAt. Each type holds at most fifteen rows, listed newest first.
 */
package com.welronex.aifarm.function.db

import android.app.Application
import com.blankj.utilcode.util.Utils
import com.welronex.aifarm.bean.vo.SearchVO
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The search history table as SearchComponent uses it: one row per text and type, 15 per type at most. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchHistoryDaoTest {

    /**
     * This is a getter, not a stored value, so each use asks DbHelper again instead of keeping a
     * DAO from before close.
     */
    private val dao get() = DbHelper.getInstance().getDb().getSearchHistoryDao()

    @Before
    fun setUp() = Utils.init(RuntimeEnvironment.getApplication())

    @After
    fun tearDown() = DbHelper.close()

    @Test
    fun repeatedTextUpdatesItsRow() {
        dao.insertWithLimitCheck(SearchVO(sourceId = 7, saveText = "North field", type = SearchVO.TYPE_PLOT, createdAt = 1))
        dao.insertWithLimitCheck(SearchVO(sourceId = 7, saveText = "North field", type = SearchVO.TYPE_PLOT, createdAt = 2))
        // The text and sourceId are the same but the type differs, so this makes a separate row:
        // TYPE_LINE holds one and TYPE_PLOT still one.
        dao.insertWithLimitCheck(SearchVO(sourceId = 7, saveText = "North field", type = SearchVO.TYPE_LINE, createdAt = 3))

        val plots = dao.queryList(SearchVO.TYPE_PLOT)
        assertEquals(1, plots.size)
        assertEquals(2L, plots[0].createdAt)
        assertEquals(1, dao.queryList(SearchVO.TYPE_LINE).size)
    }

    @Test
    fun eachTypeKeepsTheNewestFifteen() {
        for (i in 1..17) {
            dao.insertWithLimitCheck(SearchVO(sourceId = i.toLong(), saveText = "machine $i", type = SearchVO.TYPE_MACHINE, createdAt = i.toLong()))
        }
        val texts = dao.queryList(SearchVO.TYPE_MACHINE).map { it.saveText }
        // Seventeen inserts have createdAt 1 to 17. The two oldest, 1 and 2, are dropped, and
        // queryList returns 17 down to 3: fifteen rows, newest first.
        assertEquals((17 downTo 3).map { "machine $it" }, texts)
    }
}
