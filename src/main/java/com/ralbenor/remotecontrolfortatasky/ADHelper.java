package com.ralbenor.remotecontrolfortatasky;

public class ADHelper {

    /**
     * Preference key of the first-run warning. It holds "DONE" once the user has pressed "Got it".
     */
    public static final String PREF_WARNING = "pref_warning";
}
