/*
 * A BaseScope subtype, returned by AppComponent.getStore, that adds no members.
 */
package app.scope;

import app.base.BaseScope;

public interface SubModule extends BaseScope {
}
