package app.model;

/**
 * What an offer pays; offers carry none of their own yet.
 */
public class Reward {
}
