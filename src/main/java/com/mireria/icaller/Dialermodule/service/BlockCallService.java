/*
 * Screens each incoming call and rejects it silently if its number is on the block list, with no
 * call log entry and no notification. Otherwise the call is allowed, and the current ringer mode,
 * ring volume and music volume are captured into static fields. Before deciding, it sets
 * CallAnswerer.screeningActive and clears hasCall on the running CallService instance, if there is
 * one.
 */
package com.mireria.icaller.Dialermodule.service;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.IBinder;
import android.telecom.Call;
import android.telecom.CallScreeningService;

import com.mireria.icaller.Dialermodule.CallService;
import com.mireria.icaller.adsworld.App;

import util.ImmediateFutures;

import blocklist.BlockListManager;

import app.call.util.CallAnswerer;

public class BlockCallService extends CallScreeningService {

    /**
     * These are -1 until the first allowed call. Each allowed call overwrites them with that
     * moment's values.
     */
    public static int ringerMode=-1;
    public static int ringVolume = -1;
    public static int musicVolume=-1;

    @Override
    public final void onScreenCall(Call.Details callDetails) {
        // Stays empty when the details or their handle are null. For a tel: handle, the
        // scheme-specific part is the bare number.
        String phoneNumber = "";
        if (callDetails != null) {
            if(callDetails.getHandle()!=null){
                phoneNumber = callDetails.getHandle().getSchemeSpecificPart();
            }
        }
        CallAnswerer.screeningActive = true;
        if (CallService.instance != null) {
            CallService.instance.hasCall = false;
        }
        // The empty default still goes through the block list lookup.
        if (phoneNumber!=null && BlockListManager.isBlocked(this, phoneNumber)) {
            // Blocked calls are refused outright and leave no trace in the call log or
            // notifications.
            CallScreeningService.CallResponse.Builder response=new CallResponse.Builder();
            response.setDisallowCall(true);
            response.setRejectCall(true);
            response.setSkipCallLog(true);
            response.setSkipNotification(true);
            respondToCall(callDetails,response.build());
        }else {
            // Every flag is false, so the call proceeds normally. respondToCall is still required,
            // because screening expects a response for each call.
            CallScreeningService.CallResponse.Builder response=new CallResponse.Builder();
            response.setDisallowCall(false);
            response.setRejectCall(false);
            response.setSkipCallLog(false);
            response.setSkipNotification(false);
            // The volumes are read through the application instance, not through this service's
            // own context.
            AudioManager audioManager = (AudioManager) App.appInstance.getSystemService(Context.AUDIO_SERVICE);
            ringerMode = audioManager.getRingerMode();
            ringVolume = ImmediateFutures.getRingVolume(App.appInstance);
            musicVolume = ImmediateFutures.getStreamVolume(App.appInstance, AudioManager.STREAM_MUSIC);
            ImmediateFutures.getStreamVolume(App.appInstance, AudioManager.STREAM_ALARM);
            ImmediateFutures.getStreamVolume(App.appInstance, AudioManager.STREAM_NOTIFICATION);
            respondToCall(callDetails, response.build());
        }
    }
    @Override
    public final IBinder onBind(Intent intent) {
        // The framework's binder is what lets telecom bind to and drive this screening service.
        return super.onBind(intent);
    }
}
