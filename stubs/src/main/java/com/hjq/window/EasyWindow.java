// Stand-in for EasyWindow (com.hjq.window): the code only names this type for a field.
package com.hjq.window;

/**
 * A floating window of the library; nothing of it is used beyond the type.
 */
public class EasyWindow<X extends EasyWindow<?>> {
}
