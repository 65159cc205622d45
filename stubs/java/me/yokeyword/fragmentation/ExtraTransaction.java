// Stand-in for Fragmentation's ExtraTransaction (library not served): the app only passes it on,
// so it carries nothing.
package me.yokeyword.fragmentation;

public class ExtraTransaction {
}
