#!/bin/bash
# Starts the stand-in server in the background (unless one already listens on 443) and waits until
# it answers. Its process id goes to target/stub/server.pid when this script started it.
set -euo pipefail
cd "$(dirname "$0")/../.."
bash stubs/server/keys.sh >/dev/null
if (exec 3<>/dev/tcp/127.0.0.1/443) 2>/dev/null; then exit 0; fi
"${JAVA_HOME:+$JAVA_HOME/bin/}java" stubs/server/StubServer.java > target/stub/server.log 2>&1 &
echo $! > target/stub/server.pid
for _ in $(seq 1 120); do
  if (exec 3<>/dev/tcp/127.0.0.1/443) 2>/dev/null; then exit 0; fi
  sleep 0.5
done
cat target/stub/server.log >&2
exit 1
