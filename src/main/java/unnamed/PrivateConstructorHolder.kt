/*
 * An empty class whose only constructor is private, so code outside it cannot create one.
 */
package unnamed

class PrivateConstructorHolder private constructor() {

}
