package co.belvirex.app.models.foursixty

/**
 * One FourSixty social post shown in a home block.
 */
class FourSixtyModel
