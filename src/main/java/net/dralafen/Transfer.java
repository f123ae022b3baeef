/*
 * Declares two operations: aborting the transfer and opening an okio Sink for its exchange.
 */
package net.dralafen;

import okio.Sink;

public interface Transfer {
    void abort();
    Sink openExchange();
}
