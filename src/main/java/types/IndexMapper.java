/*
 * Extends Mapper with map, which takes one int and returns an int.
 */
package types;

public interface IndexMapper<T> extends Mapper<T> {

    int map(int unit);

}
