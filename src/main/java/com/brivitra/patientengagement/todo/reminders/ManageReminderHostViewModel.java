/*
 * Holds one flag, surviving configuration changes, that records whether reminder settings changed.
 */
package com.brivitra.patientengagement.todo.reminders;

import androidx.lifecycle.ViewModel;

public class ManageReminderHostViewModel extends ViewModel{


    private boolean changed = false;
    public void setChanged(boolean toSet){
        changed = toSet;
    }
    public boolean isChanged(){
        return changed;
    }

}
