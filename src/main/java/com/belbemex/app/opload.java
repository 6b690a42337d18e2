package com.belbemex.app;

/** A module of the app that is not part of this code; the other modules only name its type. */
public class opload {
}
