/*
 * Combines BaseContainer and BaseMember and exposes the navigator, serializer, store and session
 * manager of one component.
 */
package app.scope;

import app.base.BaseContainer;
import app.base.BaseMember;
import app.descriptors.Serializer;
import app.nav.Navigator;
import app.session.SessionManager;

public interface AppComponent extends BaseContainer, BaseMember {
    Navigator getNavigator();

    Serializer getSerializer();

    SubModule getStore();

    SessionManager getSessionManager();
}
