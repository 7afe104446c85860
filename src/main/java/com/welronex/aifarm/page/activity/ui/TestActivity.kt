/*
 * Hosts a CommonMapView with a GeoEditFun attached and exposes its editing controls through button
 * handlers. onCreate inflates the layout, initializes the map, registers a new GeoEditFun and
 * reads it back into editFun, which every handler then uses. The edit-action listener keeps the
 * undo and cancel-undo buttons enabled only while the edit function reports those actions as
 * possible. Each handler takes a View parameter, the signature android:onClick expects, and
 * changes one setting or runs one edit, showing success or failure in a Toast where the call
 * returns a Boolean.
 */
package com.welronex.aifarm.page.activity.ui

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.welronex.aifarm.R
import com.welronex.aifarm.view.map.CommonMapView
import com.welronex.aifarm.view.map.func.GeoEditFun
import com.welronex.aifarm.view.map.func.IGeoEditFun

class TestActivity : AppCompatActivity() {

    /**
     * The lookups run on first access and are then cached, so they must not be touched before
     * setContentView in onCreate.
     */
    private val mapView by lazy { findViewById<CommonMapView>(R.id.mapView) }
    private val btnUndo by lazy { findViewById<Button>(R.id.btnUndo) }
    private val btnCancelUndo by lazy { findViewById<Button>(R.id.btnCancelUndo) }

    /**
     * Set in onCreate; a handler that runs before then would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var editFun: IGeoEditFun

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test)
        // The map is initialized before any function is added to it.
        mapView.init()
        mapView.addFunc(GeoEditFun())

        // The !! throws if getFunc finds nothing, so this lookup depends on the addFunc call just
        // above.
        editFun = mapView.getFunc(GeoEditFun::class.java)!!
        editFun.setEditActionListener(object : IGeoEditFun.EditActionListener {
            override fun onEditActionChanged(
                action: IGeoEditFun.EditAction,
                isCanUndo: Boolean,
                isCanCancelUndo: Boolean
            ) {
                // Button states follow each reported change, so they stay in step with the edit
                // history.
                btnUndo.isEnabled = isCanUndo
                btnCancelUndo.isEnabled = isCanCancelUndo
            }

        })
    }

    fun onSetCursorMap(view: View) {
        editFun.cursorMode = IGeoEditFun.CursorMode.MAP_CENTER
    }

    fun onSetCursorTouch(view: View) {
        editFun.cursorMode = IGeoEditFun.CursorMode.TOUCH
    }

    fun setLongClickAddPoint(view: View) {
        // Flips the current value, so repeated taps alternate between on and off.
        editFun.isLongClickAddOrRemovePoint = !editFun.isLongClickAddOrRemovePoint
    }

    fun onSetPointMode(view: View) {
        editFun.mode = IGeoEditFun.EditMode.POINT_EDIT
    }

    fun onSetLineMode(view: View) {
        editFun.mode = IGeoEditFun.EditMode.LINE_EDIT
    }

    fun onSetPolygonMode(view: View) {
        editFun.mode = IGeoEditFun.EditMode.POLYGON_EDIT
    }

    fun onToggleDistanceVisible(view: View) {
        editFun.isDistanceVisible = !editFun.isDistanceVisible
    }

    fun onToggleMidpointVisible(view: View) {
        editFun.isMidpointVisible = !editFun.isMidpointVisible
    }

    /**
     * The visibility flag flips, but both converters are reinstalled on every tap, including the
     * tap that hides the area.
     */
    fun onAreaVisible(view: View) {
        editFun.isAreaVisible = !editFun.isAreaVisible
        editFun.setAreaConvert {
            //      ∣ 亩 ∣
            val mu = it / 666.666
            String.format("%.2f 亩", mu)
        }
        editFun.setDistanceConvert {
            //      ∣ 厘米 ∣
            val mi = it * 100
            String.format("%.2f cm", mi)
        }
    }

    fun onUndo(view: View) {
        editFun.undo()
    }

    fun onCancelUndo(view: View) {
        editFun.cancelUndo()
    }

    fun onSetEdgeColor(view: View) {
        editFun.edgeColor = "#00FF00"
    }

    fun onSetFillColor(view: View) {
        editFun.fillColor = "#0000FF"
    }

    fun onSetEdgeClosureColor(view: View) {
        editFun.edgeClosureColor = "#FF00FF"
    }

    fun onSetEdgeEndColor(view: View) {
        editFun.edgeEndColor = "#FF0000"
    }

    fun onSetEdgeEndErrColor(view: View) {
        editFun.edgeEndErrColor = "#FFA500"
    }

    fun onSetFillErrColor(view: View) {
        editFun.fillErrColor = "#FFC0CB"
    }

    fun onSetFillCompleteColor(view: View) {
        editFun.fillCompleteColor = "#008000"
    }

    fun onSetTextColor(view: View) {
        editFun.textColor = "#000000"
    }

    fun onMoveCursor(view: View) {
        // Moves the cursor to a fixed longitude and latitude.
        editFun.moveCursor(
            lon = 115.71924179683333,
            lat = 38.70150926983333,
        )
    }

    fun onAddPointAtCursor(view: View) {
        // The Boolean result picks the success or failure message.
        if (editFun.addPointAtCursor()) {
            showMsg("添加成功")
        } else {
            showMsg("添加失败")
        }
    }

    fun onMoveCursorUp(view: View) {
        // Steps the manual cursor one move in the given direction; the left, right and down
        // handlers below work the same way.
        editFun.moveManualCursor(IGeoEditFun.Direction.UP)
    }

    fun onMoveCursorDown(view: View) {
        editFun.moveManualCursor(IGeoEditFun.Direction.DOWN)
    }

    fun onMoveCursorLeft(view: View) {
        editFun.moveManualCursor(IGeoEditFun.Direction.LEFT)
    }

    fun onMoveCursorRight(view: View) {
        editFun.moveManualCursor(IGeoEditFun.Direction.RIGHT)
    }

    fun addPoint(view: View) {
        editFun.addPoint(
            lon = 115.71910681666667,
            lat = 38.701490396333334,
        )
    }

    fun onClosure(view: View) {
        // setClosure(true) reports whether closing the shape took effect, and the Toast shows
        // either result.
        if (editFun.setClosure(true)) {
            showMsg("闭合成功")
        } else {
            showMsg("闭合失败")
        }
    }

    fun onComplete(view: View) {
        // Same pattern as closure: the returned Boolean picks the success or failure message.
        if (editFun.setComplete(true)) {
            showMsg("完成成功")
        } else {
            showMsg("完成失败")
        }
    }

    fun addPoints(view: View) {
        //点集 [115.720321,38.701131],[115.720265,38.701191],[115.720155,38.701191],[115.720099,38.701131],[115.720155,38.701071],[115.720265,38.701071]
        val points = listOf(
            doubleArrayOf(115.720321, 38.701131),
            doubleArrayOf(115.720265, 38.701191),
            doubleArrayOf(115.720155, 38.701191),
            doubleArrayOf(115.720099, 38.701131),
            doubleArrayOf(115.720155, 38.701071),
            doubleArrayOf(115.720265, 38.701071)
        )
        // Adds six points in list order, each given as a [longitude, latitude] pair matching the
        // comment above.
        editFun.addPoints(points)
    }

    fun getPointCount(view: View) {
        val pointCount = editFun.pointCount()
        Toast.makeText(this, "点的数量: $pointCount", Toast.LENGTH_SHORT).show()
    }

    fun getTotalLineLength(view: View) {
        val totalLineLength = editFun.totalLineLength()
        Toast.makeText(this, "总长度: $totalLineLength", Toast.LENGTH_SHORT).show()
    }

    fun getTotalPolygonArea(view: View) {
        val totalPolygonArea = editFun.totalPolygonArea()
        Toast.makeText(this, "总面积: $totalPolygonArea", Toast.LENGTH_SHORT).show()
    }

    fun onClear(view: View) {
        // Clears the edit data, and the confirmation Toast shows afterwards.
        editFun.clear()
        showMsg("已清理所有数据")
    }

    private fun showMsg(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }
}
