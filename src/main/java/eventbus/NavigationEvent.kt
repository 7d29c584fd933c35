package eventbus

/**
 * Posted on the EventBus when a screen asks the US-stock home to move on; [destination] names
 * where (1: back to the trade screen, after its stock and side were chosen in the market detail).
 */
class NavigationEvent(@JvmField val destination: Int)
