/*
 * Declares one injection method that SingletonC takes on by implementing this interface.
 */
package com.velbezo.elder;

public interface App_GeneratedInjector {
    void injectApp(App app);
}
