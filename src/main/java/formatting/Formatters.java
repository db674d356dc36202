/*
 * EnclosedText holds a StringBuilder by reference, so toString returns whatever the builder holds
 * at that moment, including later appends.
 */
package formatting;

public final class Formatters {
    public static final class EnclosedText {
        public final StringBuilder builder;

        public EnclosedText(StringBuilder builder) {
            this.builder = builder;
        }

        @Override
        public String toString() {
            return builder.toString();
        }
    }
}
