// Stand-in for the Kotlin stdlib facade class that SequencesKt extends (SequencesKt___SequencesJvmKt); no member is called.
package iterables;

public class IterableBase {
}
