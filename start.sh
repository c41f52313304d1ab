#!/usr/bin/env bash
# Starts the app as its host does: the feed server stand-in on the folder of videos given, then
# Robolectric with the manifest's launcher activity (or ACTIVITY, a full class name). A picture of
# the screen lands in target/.   Usage: ./start.sh VIDEO_DIR [ACTIVITY]
set -eu
cd "$(dirname "$0")"
java stubs/feed/FeedServer.java "$1" &
server=$!
trap 'kill $server' EXIT
mvn -q -B test -Dtest=AppLauncher ${2:+-Dactivity=$2}
