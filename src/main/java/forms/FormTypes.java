/*
 * An address form whose fields each box an untyped, replaceable value; fields stay null until
 * assigned.
 */
package forms;

public final class FormTypes {
    public static final class Field {
        public Object value;

        public Field(Object value) {
            this.value = value;
        }
    }

    public static final class AddressForm {
        public Field addressLine1, addressLine2, city, country, zip, firstName, lastName, province, phone;
    }
}
