/*
 * Builds one Room database in the constructor and hands it out through getDb until closeDB closes
 * it. The init block asks the open hooks for the database class, file name, builder settings,
 * main-thread permission and migrations, in that order. It then routes Room's create, open,
 * destructive-migration and query events to further hooks. Because Kotlin runs these overrides
 * during superclass construction, subclass properties are not yet initialized when they execute.
 * Subclasses override the hooks rather than calling them.
 */
package com.welronex.model.lslib.db

import android.app.Application
import android.util.Log
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import java.io.IOException
import java.lang.reflect.ParameterizedType

open class WelroNexDbHelper<T : RoomDatabase>(application: Application) {

    private var database: T? = null

    init {
        val builder = Room.databaseBuilder(
            application.applicationContext,
            getDataBaseClass(),
            getDataBaseFileName()
        )
        // onConfig receives the builder before main-thread queries, the lifecycle callback, the
        // query callback and migrations are added.
        onConfig(builder)
        if(isAllowRoomRunningOnMainThread()){
            builder.allowMainThreadQueries()
        }
        // Each lifecycle event calls Room's own handler first, then the matching hook, then logs
        // the event name.
        database = builder
            .addCallback(object : RoomDatabase.Callback() {

                override fun onCreate(db: SupportSQLiteDatabase) {
                    super.onCreate(db)
                    onDbCreate(db)
                    Log.e("SSS","onCreate")
                }

                override fun onOpen(db: SupportSQLiteDatabase) {
                    super.onOpen(db)
                    onDbOpen(db)
                    Log.e("SSS","onOpen")
                }

                override fun onDestructiveMigration(db: SupportSQLiteDatabase) {
                    super.onDestructiveMigration(db)
                    onDbDestructiveMigration(db)
                    Log.e("SSS","onDestructiveMigration")
                }
            })
            .setQueryCallback({sqlQuery, bindArgs -> onDbQuery(sqlQuery,bindArgs) }, { onQueryExecute(it) })
            .addMigrations(*getMigrations())
            .build()
    }

    /**
     * The field is assigned in init, so this returns the built instance.
     */
    open fun getDb(): T =
        database ?: throw Exception("数据库没有初始化")

    /**
     * The reference is kept after closing, so getDb still returns the closed instance.
     */
    @Throws(IOException::class)
    fun closeDB() {
        database?.apply {
            if (isOpen){
                close()
            }
        }
    }

    open fun isAllowRoomRunningOnMainThread(): Boolean{
        return false
    }

    open fun onConfig(db: RoomDatabase.Builder<T>) {
        // Override to customize the builder
    }

    /**
     * getDataBaseClass is called from init, so an override must not depend on subclass fields.
     */
    open fun getDataBaseClass(): Class<T> {
        // Reads the type argument of the direct superclass, so the runtime class must be a
        // subclass declared as WelroNexDbHelper<ConcreteDb>. A plain instance or a deeper generic
        // chain fails this cast.
        return (javaClass.genericSuperclass as ParameterizedType)
            .actualTypeArguments[0] as Class<T>
    }

    /**
     * Subclasses that keep this default share one database file.
     */
    open fun getDataBaseFileName(): String {
        return "WelroNex"
    }

    open fun getMigrations(): Array<Migration> {
        return arrayOf()
    }

    open fun onDbCreate(db: SupportSQLiteDatabase) {

    }

    open fun onDbOpen(db: SupportSQLiteDatabase) {

    }

    open fun onDbDestructiveMigration(db: SupportSQLiteDatabase) {

    }

    open fun onDbQuery(sqlQuery: String, bindArgs: List<Any?>){

    }
    /**
     * Room passes the query logging work as this command; the default runs it at once on the
     * calling thread, and an override that never runs it stops onDbQuery from being called.
     */
    open fun onQueryExecute(command: Runnable){
        command.run()
    }
}
