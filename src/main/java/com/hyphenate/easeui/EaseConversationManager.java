/*
 * Keeps a list of conversation listeners and passes a filter count position to each of them.
 * Listeners join through onEaseConversationFilterCount, and setEaseConversationFilterCount
 * notifies them in the order they joined.
 */
package com.hyphenate.easeui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class EaseConversationManager {
    private static EaseConversationManager instance;
    /**
     * The synchronized wrapper makes contains and add each atomic, but iterating still needs the
     * list lock, which cloneSyncedList takes.
     */
    private List<EaseConversationListerner> easeConversationListerners = Collections.synchronizedList(new ArrayList<EaseConversationListerner>());

    public EaseConversationManager() {

    }

    public static EaseConversationManager getInstance() {
        if (instance == null)instance = new EaseConversationManager();
        return instance;
    }


    public void onEaseConversationFilterCount(EaseConversationListerner listerner) {
        if (listerner == null) return;
        // A listener already in the list is ignored, so each listener is notified once per
        // broadcast.
        if (!easeConversationListerners.contains(listerner))easeConversationListerners.add(listerner);
    }

    public void setEaseConversationFilterCount(int position) {
        try {
            // Iterating a copy lets a listener register another listener during its callback
            // without a ConcurrentModificationException.
            Iterator listerners = cloneSyncedList(easeConversationListerners).iterator();
            while (listerners.hasNext()) {
                EaseConversationListerner listerner = (EaseConversationListerner) listerners.next();
                listerner.onEaseConversationFilterCount(position);
            }
        } catch (Exception e) {
            // An exception from one listener stops the notification of the listeners after it, and
            // it is printed rather than rethrown.
            e.printStackTrace();
        }

    }

    List<EaseConversationListerner> cloneSyncedList(List<EaseConversationListerner> list) {
        if (list == null) {
            return new ArrayList<EaseConversationListerner>();
        }
        // Locks on the wrapper, which is the lock the synchronizedList methods use, so no add can
        // run while the copy is made.
        synchronized (list) {
            return new ArrayList<EaseConversationListerner>(list);
        }
    }


}
