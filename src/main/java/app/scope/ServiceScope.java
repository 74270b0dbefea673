/*
 * Merges BaseDeclaration and AppComponent into one type and adds no members.
 */
package app.scope;

import app.base.BaseDeclaration;

public interface ServiceScope extends BaseDeclaration, AppComponent {
}
