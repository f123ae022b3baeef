/*
 * Joins IndexMapper and jf.c_2 into one type and adds no members.
 */
package types;

public interface MappingSource<T> extends IndexMapper<T>, jf.c_2 {
}
