package forms;

public final class FormTypes {
    /** One filled-in form field; value is its text. */
    public static final class Field {
        public Object value;

        public Field(Object value) {
            this.value = value;
        }
    }

    /** A saved or autofilled address form; a null field was not part of it. */
    public static final class AddressForm {
        public Field addressLine1, addressLine2, city, country, zip, firstName, lastName, province, phone;
    }
}
