/*
 * Shared stateless Transform whose apply returns its input cast to MeasurementEvent.
 */
package app.ads;

public final class TypeCastFunction implements Transform {
    public static final TypeCastFunction INSTANCE = new TypeCastFunction();

    @Override
    public final Object apply(Object obj) {
        return (MeasurementEvent) obj;
    }
}
