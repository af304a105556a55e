package callbacks

class CallbackGroup(val kind: Int)
