package net.dralafen;

import hf.t_2;

/**
 * Callers can either abort a transfer or open an exchange on it.
 */
public interface Transfer {
    void abort();
    t_2 openExchange();
}
