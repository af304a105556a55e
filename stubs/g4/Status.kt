// Stand-in for the Play services module loader's selection result (versions found and the pick).
package g4

class Status {
    var localVersion = 0
    var remoteVersion = 0
    var selection = 0
}
