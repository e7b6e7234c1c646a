/*
 * Package-private class with no members beyond the implicit no-argument constructor.
 */
package com.zendalia.wanka.app.content.model;

class EmptyHolder {

}
