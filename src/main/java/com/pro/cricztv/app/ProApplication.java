package com.pro.cricztv.app;

import android.app.Application;

import androidx.fragment.app.Fragment;

import com.pro.cricztv.MainActivity;

import ui.MainCallbacks;

/** The application: holds what the screens share. */
public class ProApplication extends Application {
    public MainActivity mainActivity;
    public MainCallbacks dataStore;
    public Fragment activeFragment;
}
