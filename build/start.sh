#!/bin/bash
# Starts the app in its host here, Robolectric, from its launcher and against the stand-in server,
# and leaves a picture of the screen it reaches in target/screenshot.png.
set -euo pipefail
cd "$(dirname "$0")/.."
bash build/test.sh -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
echo "screenshot: $PWD/target/screenshot.png"
