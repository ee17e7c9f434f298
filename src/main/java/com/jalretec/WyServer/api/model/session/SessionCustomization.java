package com.jalretec.WyServer.api.model.session;

import com.jalretec.WyServer.business.session.actions.BaseAction;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * What a chat screen adds to its standard look: extra actions offered in its input panel.
 * Serializable, so a chat screen can take it in its Intent.
 */
public class SessionCustomization implements Serializable {

    /**
     * Extra input panel actions, in order; null for none.
     */
    public ArrayList<BaseAction> actions;
}
