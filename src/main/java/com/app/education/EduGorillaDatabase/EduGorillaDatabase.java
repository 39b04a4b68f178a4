/*
 * A light wrapper around a Context whose dao() reaches the Room database; each call goes through
 * EduGorillaDatabaseMMA.getDBInstance, so every wrapper shares the same cached database.
 */
package com.app.education.EduGorillaDatabase;

import android.content.Context;

import com.app.education.DAO.EG_DAO_MMA;

public class EduGorillaDatabase {
    public Context context;

    public EduGorillaDatabase(Context context){
        this.context = context;
    }

    public static EduGorillaDatabase getDBInstance(Context context){
        return new EduGorillaDatabase(context);
    }

    public EG_DAO_MMA dao(){
        return EduGorillaDatabaseMMA.getDBInstance(context).dao();
    }
}
