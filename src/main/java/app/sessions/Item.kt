/*
 * Declares Item, an empty class with no state or members.
 */
package app.sessions

class Item
