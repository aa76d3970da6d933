package ru.melmeno.tickets.network.entity;

/**
 * A sector with its places in the older network form; SelectPlaceView only passes lists of it.
 */
public class SectorWithPlace {
}
