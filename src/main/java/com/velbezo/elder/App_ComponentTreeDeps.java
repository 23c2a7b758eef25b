/*
 * Empty final class with no fields, methods or constructors declared.
 */
package com.velbezo.elder;

public final class App_ComponentTreeDeps {
}
