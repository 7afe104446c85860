/*
 * Four callbacks marking scroll start and finish, and handle grab and release.
 */
package com.welronex.aifarm.view.phonecode.recyclerviewfastscroll.viewprovider;

public interface ViewBehavior {

    void onScrollStarted();

    void onHandleGrabbed();


    void onHandleReleased();

    void onScrollFinished();

}
