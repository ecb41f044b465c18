package com.obsavan.main.other;

/**
 * Empty class: it declares no fields, methods or supertype.
 */
public class MyFragment1 {}
