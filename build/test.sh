#!/bin/bash
# Builds from a clean checkout and runs the tests: installs what the machine lacks, starts the
# stand-in server (stubs/server) for the tests, then Maven with Java 25.
set -euo pipefail
cd "$(dirname "$0")/.."
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res
fi
export JAVA_HOME="${JAVA_HOME_25:-$(ls -d /usr/lib/jvm/temurin-25* | head -1)}"
rm -f target/stub/server.pid
bash stubs/server/start.sh
trap '[ -f target/stub/server.pid ] && kill "$(cat target/stub/server.pid)"' EXIT
mvn -B -q test "$@"
